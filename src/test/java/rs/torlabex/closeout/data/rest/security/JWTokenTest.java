/*
 * Builds HS256 tokens in the test and checks that JWToken reads the tenant schema, tenant name,
 * user id, subject and expiry back from the form the app stores, and that it judges expiry against
 * the current clock. The bearer helper encodes header and claims as base64url without padding,
 * signs "header.payload" with HMAC-SHA256, and puts JWToken.TOKEN_PREFIX in front.
 */
package rs.torlabex.closeout.data.rest.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class JWTokenTest {

    /** An HS256 token with the claims the sign-in answer carries, in the header form the app stores. */
    static String bearer(long expSeconds) throws Exception {
        // JWT segments use the URL-safe alphabet with no '=' padding, so plain Base64 would not
        // give a well-formed token.
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String claims = "{\"sub\":\"anna\",\"tenant\":\"tenant_north\",\"tenant-name\":\"North Site\",\"user\":17,"
                + "\"time-zone\":\"Europe/Belgrade\",\"exp\":" + expSeconds + "}";
        String payload = b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("test-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The signature covers the two encoded segments joined by a dot, which is the JWS signing
        // input.
        String signature = b64.encodeToString(mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8)));
        // The prefix makes the string match what the app keeps, so the decode methods get the same
        // input as in use.
        return JWToken.TOKEN_PREFIX + header + "." + payload + "." + signature;
    }

    @Test
    public void readsTheClaimsOfASignedToken() throws Exception {
        // The exp claim is in whole seconds, so milliseconds are divided by 1000; this sets it one
        // hour ahead.
        long exp = System.currentTimeMillis() / 1000 + 3600;
        String token = bearer(exp);

        assertEquals("tenant_north", JWToken.decodeTenantSchemaFromJWToken(token));
        assertEquals("North Site", JWToken.decodeTenantNameFromJWToken(token));
        assertEquals(Integer.valueOf(17), JWToken.decodeUserIdFromJWToken(token));
        assertEquals("anna", JWToken.decodeUserFromJWToken(token));
        // The expiry comes back as a Date in milliseconds: an exp of 3600 reads as 3,600,000 ms.
        assertEquals(exp * 1000, JWToken.decodeExpireDateFromJWToken(token).getTime());
    }

    @Test
    public void tokenPastItsExpiryIsExpired() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Margins of a minute past and an hour ahead keep the test's own run time from flipping
        // either result.
        assertTrue(JWToken.isTokenExpired(bearer(now - 60)));
        assertFalse(JWToken.isTokenExpired(bearer(now + 3600)));
    }
}
