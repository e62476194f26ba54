/*
 * Posts the registration form to the request's server URL on its own thread, turns the first line
 * of the reply into request.resultCode, and then wakes whoever waits on request.callback. The
 * constructor writes the URL into the request, so the other request fields must be filled before
 * start(). An exception during the exchange becomes code 6, and the callback is signalled both
 * after a reply and after a caught exception.
 */
package com.privenex.user;

import com.privenex.base.DebugLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

final class RegisterPostThread extends Thread {
    
    final RegisterRequest request;
    
    public RegisterPostThread(RegisterRequest request, String url) {
        this.request = request;
        request.serverUrl = url;
    }

    @Override
    public final void run() {
        try {
            // The info string built next joins the fields in a fixed order. Example: productName
            // P, brand B, device D and OS version 12 give
            // "P/brand;B/device;D/model;Android/os;12/os_version".
            DebugLog.trace();
            // info String을 만든다
            String info = request.productName + "/brand;" + request.deviceBrand + "/device;" + request.deviceName
                    + "/model;Android/os;" + request.osVersion + "/os_version";
            
            // HttpPost객체를 만든다
            HttpClient client = new DefaultHttpClient();
            String line;
            try {
            // Turns off Expect: 100-continue, so the body goes out with the headers instead of
            // waiting for the server's go-ahead.
            client.getParams().setParameter("http.protocol.expect-continue", false);
            // Both timeouts are 5000 ms. Connecting fails after 5 s, and each read waits at most 5
            // s for data; either failure throws into the outer catch and gives code 6.
            client.getParams().setParameter("http.connection.timeout", 5000);
            client.getParams().setParameter("http.socket.timeout", 5000);
    
            HttpPost post = new HttpPost(request.serverUrl);
    
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            // Six form fields go out, encoded as UTF-8 form data by the entity below.
            pairs.add(new BasicNameValuePair("username", request.username));
            pairs.add(new BasicNameValuePair("email", request.email));
            pairs.add(new BasicNameValuePair("locale", request.locale));
            pairs.add(new BasicNameValuePair("timezone", request.timezone));
            pairs.add(new BasicNameValuePair("kfield", request.kField));
            pairs.add(new BasicNameValuePair("info", info));
                  
            post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            
            // response를 받아오고 해당 response를 string으로 읽는다
            HttpResponse response = client.execute(post);                        
            // The reader uses the platform default charset, and only the first line of the body is
            // read; anything after it is ignored.
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            try {
            // readLine returns null for an empty body, which becomes code 5 below.
            line = reader.readLine();
            } finally {
                reader.close();
            }
            } finally {
                // Shutting down the connection manager releases the connection whether the
                // exchange finished or threw.
                client.getConnectionManager().shutdown();
            }
            // Matching is exact and case-sensitive. OK gives 1, ERROR=100/101/110/111/112 give
            // 7–11, ERROR=200/201/210/211/220/221 give 12–17, ERROR=300 gives 18 and ERROR=500
            // gives 4; a null or unrecognised line gives 5. Example: "ERROR=210" gives 14.
            DebugLog.trace();
            
            /** 서버 응답에 따라 결과변수를 설정한다 */
            if(line == null) { request.resultCode = 5; }
            else if(line.compareTo("OK") == 0) { request.resultCode = 1; }
            else if(line.compareTo("ERROR=100") == 0) { request.resultCode = 7; }
            else if(line.compareTo("ERROR=101") == 0) { request.resultCode = 8; }
            else if(line.compareTo("ERROR=110") == 0) { request.resultCode = 9; }
            else if(line.compareTo("ERROR=111") == 0) { request.resultCode = 10; }
            else if(line.compareTo("ERROR=112") == 0) { request.resultCode = 11; }
            else if(line.compareTo("ERROR=200") == 0) { request.resultCode = 12; }
            else if(line.compareTo("ERROR=201") == 0) { request.resultCode = 13; }
            else if(line.compareTo("ERROR=210") == 0) { request.resultCode = 14; }
            else if(line.compareTo("ERROR=211") == 0) { request.resultCode = 15; }
            else if(line.compareTo("ERROR=220") == 0) { request.resultCode = 16; }
            else if(line.compareTo("ERROR=221") == 0) { request.resultCode = 17; }
            else if(line.compareTo("ERROR=300") == 0) { request.resultCode = 18; }
            else if(line.compareTo("ERROR=500") == 0) { request.resultCode = 4; }
            else { request.resultCode = 5; }
        // 에러 처리...
        } catch (Exception e) {
            e.getMessage();
            DebugLog.trace();
            // Every caught failure, whether a timeout, an unreachable host or an invalid URL,
            // becomes code 6 with no further detail.
            request.resultCode = 6;
        }
        
        // 결과를 알려주기 위해 callback을 호출한다
        if(request.callback != null)
            request.callback.signal();
    }

}
