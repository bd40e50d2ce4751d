package com.nd.sdp.courseware.exercisemaster.presenter.task;

import android.os.AsyncTask;

import com.nd.sdp.courseware.exercisemaster.maf.dao.ExerciseCheckDao;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckCallback;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckRequest;

/**
 * Asks the answer check service (at the given host) off the main thread and hands the result to
 * the listener on it.
 */
public class ExerciseCheckTask extends AsyncTask<ExerciseCheckRequest, Void, ExerciseCheckCallback> {

    public interface ICheckListener {
        void checkResult(ExerciseCheckCallback checkCallback);
    }

    private final String mHost;
    private ICheckListener mCheckListener;

    public ExerciseCheckTask(String host) {
        mHost = host;
    }

    public void setCheckListener(ICheckListener checkListener) {
        mCheckListener = checkListener;
    }

    @Override
    protected ExerciseCheckCallback doInBackground(ExerciseCheckRequest... requests) {
        ExerciseCheckRequest request = requests != null && requests.length > 0 ? requests[0] : null;
        return new ExerciseCheckDao(mHost).post(request);
    }

    @Override
    protected void onPostExecute(ExerciseCheckCallback checkCallback) {
        if (mCheckListener != null) {
            mCheckListener.checkResult(checkCallback);
        }
    }
}
