/*
 * Runs each feed end to end against an in-process BookingServer and checks how the feeds judge
 * success. Each test gets a fresh server, so accounts and device tokens start empty, and
 * AppGlobals.baseUrl is pointed at it before any feed runs; tests block with get() and read
 * Result.data, or Result.error in the last one.
 */
package com.ralvirex.premiumapp3.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.utils.Tasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookingserver.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    private static final String EMAIL = "ann@example.com";

    private BookingServer server;

    @Before
    public void startServer() throws Exception {
        // The port is picked fresh for each server, so baseUrl has to be reset every time.
        server = new BookingServer();
        AppGlobals.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Login later matches on the hash "hash-1", not the clear "secret", since the server stores
     * the account without the clear password.
     */
    private static Register register() throws Exception {
        return Register.perform("Ann Lee", EMAIL, "secret", "hash-1", "07700900000", "44", "token-1").get().data;
    }

    @Test
    public void registersThenLogsInWithTheSameEmailAndHash() throws Exception {
        Register register = register();
        assertTrue(register.isSuccess());
        assertEquals(EMAIL, register.getUserName());
        assertEquals("hash-1", register.getPassword());

        Login login = Login.perform(EMAIL, "hash-1", true).get().data;
        assertTrue(login.isSuccess());
        assertEquals(EMAIL, login.getUserName());
        assertEquals("hash-1", login.getPassword());
        assertTrue(login.isAutoSignIn());
        // The server answers login with the stored registration fields, which is where fullName
        // comes from.
        assertEquals("Ann Lee", login.payload.content.get("fullName").getAsString());
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        register();
        // A hash that differs from the registered one gets no content and status FAILURE.
        assertFalse(Login.perform(EMAIL, "hash-2", false).get().data.isSuccess());
    }

    @Test
    public void fetchesPreferencesAndLeavesThemOutWhenUpToDate() throws Exception {
        // An empty lastModified never matches the server's value, so the full preferences come
        // back with their lastModified.
        AppPreferences fetched = AppPreferences.perform("").get().data;
        assertTrue(fetched.isSuccess());
        String lastModified = fetched.payload.content.preferences.get("lastModified").getAsString();

        AppPreferences upToDate = AppPreferences.perform(lastModified).get().data;
        // The current lastModified gets SUCCESS with content but no preferences, and the feed
        // still reports failure because it needs them.
        assertNotNull(upToDate.payload.content);
        assertFalse(upToDate.isSuccess());
    }

    @Test
    public void registersThenUnregistersADeviceToken() throws Exception {
        assertTrue(RegisterDeviceForToken.perform("device-1").get().data.isSuccess());
        assertTrue(UnRegisterDeviceForToken.perform("device-1").get().data.isSuccess());
        // The token is already gone, so the server's remove finds nothing and answers FAILURE.
        assertFalse(UnRegisterDeviceForToken.perform("device-1").get().data.isSuccess());
    }

    @Test
    public void succeedsOnlyOnStatusSuccessWithWhatEachFeedNeeds() {
        Gson gson = new Gson();
        // Parsed without a server: status must be exactly SUCCESS and Login also needs content, so
        // only the last case succeeds.
        assertFalse(gson.fromJson("{'LoginResult':{'info':{'status':'success'},'content':{}}}", Login.class).isSuccess());
        assertFalse(gson.fromJson("{'LoginResult':{'info':{'status':'SUCCESS'}}}", Login.class).isSuccess());
        assertFalse(gson.fromJson("{}", Login.class).isSuccess());
        assertFalse(gson.fromJson("{'RegisterResult':{'info':{'status':'Success'},'content':{}}}", Register.class).isSuccess());
        assertFalse(gson.fromJson("{'GetAppPreferencesResult':{'info':{'status':'success'},'content':{'preferences':{}}}}", AppPreferences.class).isSuccess());
        assertFalse(gson.fromJson("{'RegisterDeviceForNotificationsResult':{'content':{}}}", RegisterDeviceForToken.class).isSuccess());
        assertFalse(gson.fromJson("{'UnRegisterDeviceForNotificationsResult':{'info':{'status':'success'}}}", UnRegisterDeviceForToken.class).isSuccess());
        assertTrue(gson.fromJson("{'UnRegisterDeviceForNotificationsResult':{'info':{'status':'SUCCESS'}}}", UnRegisterDeviceForToken.class).isSuccess());
    }

    @Test
    public void aCallThatReachesNoServerComesBackAsAnError() throws Exception {
        server.stop();
        // With the server stopped the connection fails, and Tasks turns that exception into
        // Result.error with null data.
        Tasks.Result<Login> result = Login.perform(EMAIL, "hash-1", false).get();
        assertNull(result.data);
        assertNotNull(result.error);
    }
}
