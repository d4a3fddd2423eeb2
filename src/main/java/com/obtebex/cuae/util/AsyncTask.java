package com.obtebex.cuae.util;

/**
 * The platform AsyncTask under the app's own name; its THREAD_POOL_EXECUTOR runs the app's tasks.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
