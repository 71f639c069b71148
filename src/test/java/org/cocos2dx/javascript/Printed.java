package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** What the stand-ins print during a test. */
public class Printed extends ExternalResource {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream original;

    @Override
    protected void before() {
        original = System.out;
        // Autoflush sends each println to the buffer at once, so text() sees it straight away.
        System.setOut(new PrintStream(out, true));
    }

    @Override
    protected void after() {
        // Without this, output after the test would still land in this buffer and not on the
        // console.
        System.setOut(original);
    }

    public synchronized String text() {
        return out.toString();
    }

    /** Runs the main looper until text is printed after the first `from` characters, for up to 5 s. */
    public boolean await(String text, int from) throws InterruptedException {
        // The from offset skips earlier output, so a match must be new. Each pass idles the main
        // looper because results that other threads post there only run, and print, when it is
        // idled.
        for (int i = 0; i < 500 && text().indexOf(text, from) < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text().indexOf(text, from) >= 0;
    }
}
