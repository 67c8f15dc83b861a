package rs.torlabex.closeout.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.auth0.android.jwt.JWT;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import retrofit2.Response;

import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.rest.security.Login;
import stubs.server.StubServer;

/**
 * Sign-in through the app's own Retrofit service against stubs/server, reached through the
 * closeout.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("closeout.server", server.url());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("closeout.server");
        server.close();
    }

    @Test
    public void signInReturnsATokenTheAppReads() throws IOException {
        UserApi api = HttpClient.getInstance().getUserClient();
        Response<JWToken> response = api.login(new Login("validator", "validator-pass")).execute();
        String bearer = JWToken.TOKEN_PREFIX + response.body().getToken();

        assertEquals("validator", JWToken.decodeUserFromJWToken(bearer));
        assertEquals("north", JWToken.decodeTenantSchemaFromJWToken(bearer));
        assertEquals("North Region", JWToken.decodeTenantNameFromJWToken(bearer));
        assertEquals(Integer.valueOf(1), JWToken.decodeUserIdFromJWToken(bearer));
        assertEquals("Europe/Belgrade", new JWT(response.body().getToken()).getClaim("time-zone").asString());
        assertFalse(JWToken.isTokenExpired(bearer));
        // The server takes the token back: the validator belongs to both seed tenants.
        assertEquals(2, api.getAllUserTenantsApi(bearer).execute().body().size());
    }

    @Test
    public void wrongPasswordAnswers401() throws IOException {
        Response<JWToken> response = HttpClient.getInstance().getUserClient()
                .login(new Login("validator", "not-the-password")).execute();

        assertEquals(401, response.code());
    }
}
