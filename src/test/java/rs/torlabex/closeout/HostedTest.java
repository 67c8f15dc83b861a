package rs.torlabex.closeout;

import android.app.Application;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;

import stubs.server.StubServer;

/**
 * A job test's host: stubs/server started and the app prepared (TestHost) before each test, the
 * server closed after it, once the test's own clean-up has run.
 */
public abstract class HostedTest {

    protected StubServer server;
    protected Application app;

    @Before
    public void startHost() throws Exception {
        server = TestHost.startServer();
        app = TestHost.prepare();
    }

    @After
    public void stopHost() throws IOException {
        if (server != null) server.close();
    }
}
