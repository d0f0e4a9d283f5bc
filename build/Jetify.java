// Rewrites a support-library AAR to androidx with the Jetifier processor (the build has no Gradle to do it).
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

public class Jetify {
    /**
     * args[0] is the archive read and args[1] the file written, the from and to of the single
     * FileMapping; with fewer than two arguments the transform call throws
     * ArrayIndexOutOfBoundsException after the processor is built.
     */
    public static void main(String[] args) throws Exception {
        // createProcessor3 with its Kotlin defaults for every flag (mask of parameters 1..6).
        Processor processor = (Processor) Processor.Companion.class.getMethod("createProcessor3$default",
                Processor.Companion.class, Config.class, boolean.class, boolean.class, boolean.class,
                boolean.class, boolean.class, String.class, int.class, Object.class)
                .invoke(null, Processor.Companion, ConfigParser.INSTANCE.loadDefaultConfig(),
                        false, false, false, false, false, null, 0b111110, null);
        // Passes a one-element set, so each run processes exactly one archive; any exception from
        // transform leaves main and ends the run.
        processor.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true);
    }
}
