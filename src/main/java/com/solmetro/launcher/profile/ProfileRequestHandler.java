/*
 * Fetches one account's profile from the directory service as a small state machine driven by its
 * own message queue. Message 8891 reruns requestUserProfile, and 8899 calls quit, which stops the
 * looper that ProfileCache.loadProfile is blocked in. A success saves the profile through
 * ProfileManager and reports it to the listener. Server or parse failures mark the current server
 * failed and retry after one second. A token rejection requests a fresh token and retries a
 * limited number of times.
 */
package com.solmetro.launcher.profile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solmetro.launcher.comms.ContentBody;
import com.solmetro.launcher.comms.ContentType;
import com.solmetro.launcher.comms.HttpMethod;
import com.solmetro.launcher.comms.RequestHeader;
import com.solmetro.launcher.comms.RequestQueue;
import com.solmetro.launcher.comms.ResponseListener;
import com.solmetro.launcher.comms.ServerSelector;
import com.solmetro.launcher.comms.ServiceRequest;
import com.solmetro.launcher.comms.ServiceResponse;
import com.solmetro.launcher.config.ProfileManager;
import com.solmetro.launcher.utils.GDLogger;
import com.solmetro.launcher.utils.LauncherServiceUtils;
import com.solmetro.launcher.utils.LogLevel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRequestHandler extends Handler implements ResponseListener
{

    private final String accountId;
    private final ProfileListener listener;
    private final RequestQueue httpClient;
    private final ServerSelector serverDirectory;
    /**
     * Counts token rejections during this handler's lifetime; loadProfile creates a new handler
     * for each fetch, so each fetch starts at zero.
     */
    private int invalidTokenCount;

    ProfileRequestHandler(String account, ProfileListener listener)
    {
        invalidTokenCount = 0;
        serverDirectory = new ServerSelector("com.solmetro.gdservice.enterprise.directory");
        accountId = account;
        this.listener = listener;
        httpClient = new RequestQueue();
        httpClient.setListener(this);
    }

    /**
     * Every request carries the auth token as its only header.
     */
    private ServiceRequest createRequest(String id, HttpMethod method, String urlTemplate, String token, ContentBody body)
    {
        RequestHeader headers[] = {
            new RequestHeader("X-Good-GD-AuthToken", token)
        };
        GDLogger.logAtLevel(LogLevel.Detail, "Profile Service", this, serverDirectory.toString(), null);
        return new ServiceRequest(id, method, urlTemplate, headers, body);
    }

    /**
     * Runs from handleMessage on this handler's looper, so myLooper is the loop started in
     * loadProfile, and quitting it lets that call return.
     */
    private void quit()
    {
        GDLogger.logInfoTagged(this, "Profile Service", "quit");
        Looper.myLooper().quit();
        httpClient.stop();
    }

    /**
     * The error object decides the next step. Code 2001 (logged as a missing subscription) ends
     * the fetch. Code 3001 asks for a new token and retries while fewer than three rejections have
     * been seen: counts 1 and 2 retry after a second, and the third quits. Any other code marks
     * the server failed and retries. Without an error, the object is taken as the profile.
     */
    private void handleServerResponse(JSONObject json)
    {
        JSONObject jsonErr = json.optJSONObject("error");
        int errorCode;
        if (jsonErr != null)
        {
            errorCode = jsonErr.optInt("errorCode", 0);
            if (errorCode == 2001)
            {
                GDLogger.logInfoTagged(this, "Profile Service", "handleServerResponse: SUBSCRIPTION_NOT_FOUND");
                sendEmptyMessage(8899);
            } else
            if (errorCode == 3001)
            {
                GDLogger.logWarningTagged(this, "Profile Service", "handleServerResponse: bad gd auth token, requesting new token");
                invalidTokenCount++;
                GDLogger.logInfoTagged(this, "Profile Service", (new StringBuilder("requestFailedGDAuthTokenInvalid: invalidGdAuthTokens = ")).append(invalidTokenCount).toString());
                if (invalidTokenCount < 3)
                {
                    LauncherServiceUtils.requestAuthToken(serverDirectory.getCurrentUrl());
                    serverDirectory.reset();
                    sendEmptyMessageDelayed(8891, 1000L);
                } else
                {
                    sendEmptyMessage(8899);
                }
            } else
            {
                GDLogger.logWarningTagged(this, "Profile Service", (new StringBuilder("handleServerResponse: error code: ")).append(errorCode).toString());
                serverDirectory.markCurrentFailed();
                sendEmptyMessageDelayed(8891, 1000L);
            }
        } else
        {
            GDLogger.logInfoTagged(this, "Profile Service", "handleServerResponse: success response");
            saveProfile(json);
            // Clearing the counter after a success means later token rejections start again from
            // zero.
            invalidTokenCount = 0;
            sendEmptyMessage(8899);
        }
    }

    /**
     * Ends the fetch when no server or token is available, except that a pending token request is
     * waited on by retrying every second.
     */
    void requestUserProfile()
    {
        GDLogger.logInfoTagged(this, "Profile Service", (new StringBuilder("request profile for ")).append(GDLogger.describe(accountId)).toString());
        String server = serverDirectory.getCurrentUrl();
        if (server == null)
        {
            GDLogger.logInfoTagged(this, "Profile Service", "requestUserProfile: no servers right now");
            sendEmptyMessage(8899);
            return;
        }
        String authToken = LauncherServiceUtils.getAuthToken(serverDirectory.getCurrentUrl());
        if (authToken == null)
            if (LauncherServiceUtils.isTokenRequestPending())
                sendEmptyMessageDelayed(8891, 1000L);
            else
                sendEmptyMessage(8899);
        else
        {
            JSONObject body = new JSONObject();
            try
            {
                body.put("Account", accountId);
                body.put("SearchKey", accountId);
                // Account and SearchKey both carry the account id, and UserShape names the
                // attributes wanted back.
                body.put("MaxNumber", 10);
                JSONArray userShape = new JSONArray();
                userShape.put("DisplayName");
                userShape.put("GivenName");
                userShape.put("Surname");
                userShape.put("Photo");
                userShape.put("WeddingAnniversary");
                body.put("UserShape", userShape);
            }
            catch(JSONException e)
            {
                GDLogger.logInfoTagged(this, "Profile Service", "JSONException occurred when fetching profile.");
            }
            if (httpClient.isIdle())
            {
                ServiceRequest profileReq = createRequest("getProfile", HttpMethod.POST, String.format("%s/directoryservice/lookupuser", server), authToken, new ContentBody(ContentType.JSON, body));
                httpClient.enqueue(profileReq);
            }
        }
      
    }

    /**
     * A response counts as failed when it is unsuccessful, has no body or content type, or parses
     * as neither a JSON array nor an object; a lone object is wrapped in a one-element array. An
     * empty array ends the fetch. Otherwise each element goes through handleServerResponse in turn
     * and may post its own retry or quit message.
     */
    @Override
    public void onResponse(ServiceRequest req, ServiceResponse resp)
    {
        ContentBody body = resp.getBody();
        JSONArray array = null;
        boolean failureDetected;
        if (resp.isSuccessful() && body.getContentType() != null && body.getBody() != null)
            failureDetected = false;
        else
            failureDetected = true;
        if (!failureDetected)
        {
            // The server may answer with an array or with a single object
            try
            {
                array = new JSONArray(body.getBodyAsString());
            }
            catch(JSONException e)
            {
                try
                {
                    JSONObject json = new JSONObject(body.getBodyAsString());
                    array = new JSONArray();
                    array.put(json);
                }
                catch(JSONException e2)
                {
                    array = null;
                    failureDetected = true;
                }
            }
        }
        if (failureDetected)
        {
            GDLogger.logInfoTagged(this, "Profile Service", (new StringBuilder("handleServerResponse: request ")).append(req.getIdentifier()).append(" failed: ").append(resp.getHttpStatus()).toString());
            serverDirectory.markCurrentFailed();
            sendEmptyMessageDelayed(8891, 1000L);
            return;
        }
        try
        {
            if (array.length() == 0)
            {
                sendEmptyMessage(8899);
            } else
            {
                for (int i = 0; i < array.length(); i++)
                    handleServerResponse(array.getJSONObject(i));

            }
        }
        catch (JSONException e)
        {
            // A malformed element ends the fetch instead of retrying.
            sendEmptyMessage(8899);
        }
    }

    /**
     * The listener receives the profile as ProfileManager holds it after saving, not the raw JSON.
     */
    protected synchronized void saveProfile(JSONObject profileJson)
    {
        ProfileManager manager = ProfileManager.getInstance();
        manager.saveProfileInfo(profileJson);
        listener.onProfileLoaded(manager.getProfile());
    }

    /**
     * Message codes other than these two are ignored.
     */
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 8891: 
            requestUserProfile();
            break;

        case 8899: 
            quit();
            break;

        }
    }

}
