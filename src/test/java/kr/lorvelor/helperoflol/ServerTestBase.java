package kr.lorvelor.helperoflol;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.server.StubServer;

/** Tests whose screens reach the app's server or the game API: the stand-ins run for the test class. */
public abstract class ServerTestBase {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }
}
