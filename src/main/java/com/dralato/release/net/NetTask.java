/*
 * One instance handles one request, the first one passed to execute: the worker thread runs
 * HttpEngine, and onPostExecute dispatches the result on the main thread.
 */
package com.dralato.release.net;

import android.os.AsyncTask;

/**
 * Runs a request off the main thread and hands the body, or the error, to the request's response
 * on the main thread.
 */
public class NetTask extends AsyncTask<StringRequest, Void, String> {
    private StringRequest mRequest;
    private String mError;

    @Override
    protected String doInBackground(StringRequest... requests) {
        mRequest = requests[0];
        try {
            return HttpEngine.execute(mRequest);
        } catch (Exception e) {
            // Any exception, including the IOException for a non-2xx status, is kept as its
            // toString text, for example "java.net.ConnectException: …".
            mError = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        // The branch depends on mError, not on the body being null.
        if (mError != null) {
            mRequest.getResponse().requestError(mError);
        } else {
            mRequest.getResponse().requestSuccess(body);
        }
    }
}
