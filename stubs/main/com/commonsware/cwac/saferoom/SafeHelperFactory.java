/*
 * Stand-in for CWAC-SafeRoom's SafeHelperFactory (com.commonsware.cwac.saferoom), which is not
 * served and needs SQLCipher natives that cannot load on this JVM. No encryption: it hands every
 * open to the framework SQLite open-helper factory and does not use the passphrase.
 */
package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();

    public SafeHelperFactory(char[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Every helper made here opens a plain framework SQLite database, so a file that SafeRoom
        // had encrypted with SQLCipher would fail to open here instead of being decrypted.
        return factory.create(configuration);
    }
}
