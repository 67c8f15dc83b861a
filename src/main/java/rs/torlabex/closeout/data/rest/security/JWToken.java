/*
 * Wraps a login token read from the "id_token" JSON key. Static helpers strip the "Bearer "
 * prefix, decode the JWT payload with the auth0 JWT library and read single claims: subject,
 * expiry, tenant, tenant name and user id. Each helper parses the token again from scratch and
 * only decodes it; no signature check happens here. isTokenExpired builds on the expiry decoder
 * and compares the result against the current clock.
 */
package rs.torlabex.closeout.data.rest.security;

import android.util.Log;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class JWToken {
    public static final String TAG = JWToken.class.getSimpleName();

    /**
     * Every decode helper expects its input to start with this prefix, including the trailing
     * space.
     */
    public static final String TOKEN_PREFIX = "Bearer ";

    @SerializedName("id_token")
    private String mToken;


    public JWToken() {

    }

    public JWToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    public static String decodeUserFromJWToken(String token) {
        Log.d(TAG, "[decodeUserFromJWToken]");
        // A string that is not a well-formed JWT after the prefix is removed makes the JWT
        // constructor throw.
        final JWT jwt = new JWT(removeTokenPrefix(TOKEN_PREFIX, token));
        Claim user = jwt.getClaim("sub");
        String userAsString = user.asString();
        Log.d(TAG, "User from JWToken: " + userAsString);
        return userAsString;
    }

    public static Date decodeExpireDateFromJWToken(String token) {
        Log.d(TAG, "[decodeExpireDateFromJWToken]");
        final JWT jwt = new JWT(removeTokenPrefix(TOKEN_PREFIX, token));
        Date date = jwt.getExpiresAt();
        Log.d(TAG, "Expire date from JWToken: " + date);
        return date;
    }

    public static String decodeTenantSchemaFromJWToken(String token) {
        Log.d(TAG, "[decodeTenantSchemaFromJWToken]");
        final JWT jwt = new JWT(removeTokenPrefix(TOKEN_PREFIX, token));
        Claim tenant = jwt.getClaim("tenant");
        String schemaAsString = tenant.asString();
        Log.d(TAG, "Tenant schema from JWToken: " + schemaAsString);
        return schemaAsString;
    }

    public static String decodeTenantNameFromJWToken(String token) {
        Log.d(TAG, "[decodeTenantNameFromJWToken]");
        final JWT jwt = new JWT(removeTokenPrefix(TOKEN_PREFIX, token));
        Claim tenantName = jwt.getClaim("tenant-name");
        String nameAsString = tenantName.asString();
        Log.d(TAG, "Tenant name from JWToken: " + nameAsString);
        return nameAsString;
    }

    public static Integer decodeUserIdFromJWToken(String token) {
        Log.d(TAG, "[decodeUserIdFromJWToken]");
        final JWT jwt = new JWT(removeTokenPrefix(TOKEN_PREFIX, token));
        Claim userId = jwt.getClaim("user");
        // asInt reads the "user" claim as a number, which is returned as a boxed Integer.
        Integer userIdAsInteger = userId.asInt();
        Log.d(TAG, "UserId from JWToken: " + userIdAsInteger);
        return userIdAsInteger;
    }

    /**
     * Splits on the prefix and returns the second piece, so "Bearer abc.def" splits into "" and
     * "abc.def" and gives "abc.def". split treats the prefix as a regular expression. A token
     * without the prefix has no second piece, so index 1 throws ArrayIndexOutOfBoundsException.
     */
    public static String removeTokenPrefix(String prefix, String token) {
        return token.split(prefix)[1];
    }

    public static boolean isTokenExpired(String token) {
        Date expireDate = JWToken.decodeExpireDateFromJWToken(token);
        Date nowDate = new Date();
        // Because the test is compareTo >= 0, the exact expiry instant already counts as expired.
        return nowDate.compareTo(expireDate) >= 0;
    }
}
