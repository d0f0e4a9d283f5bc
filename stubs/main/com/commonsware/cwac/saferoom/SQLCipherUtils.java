/*
 * Stand-in for CWAC-SafeRoom's SQLCipherUtils (com.commonsware.cwac.saferoom), which is not served
 * and whose SQLCipher natives cannot load on this JVM. No encryption: a database file is reported
 * as missing, plain (it opens with the framework SQLite) or encrypted (it does not), and encrypt
 * leaves the file in plain SQLite, the form the stand-in SafeHelperFactory opens.
 */
package com.commonsware.cwac.saferoom;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.IOException;

public class SQLCipherUtils {

    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    public static State getDatabaseState(Context ctxt, String dbName) {
        File dbPath = ctxt.getDatabasePath(dbName);
        if (!dbPath.exists()) {
            return State.DOES_NOT_EXIST;
        }
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            db.getVersion();
            db.close();
            return State.UNENCRYPTED;
        } catch (SQLiteException e) {
            return State.ENCRYPTED;
        }
    }

    /**
     * Unlike SafeRoom, whose encrypt rewrites a plain database as an SQLCipher file keyed by the
     * passphrase, this stub ignores the context, the name and the passphrase and never throws.
     */
    public static void encrypt(Context ctxt, String dbName, char[] passphrase) throws IOException {
        // no SQLCipher here: the file stays plain SQLite
    }
}
