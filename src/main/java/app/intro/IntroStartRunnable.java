/*
 * When run, posts controller.checkAppStatus with zero delay to a Handler on the calling thread's
 * looper, so the check runs on a later pass of that looper rather than inside run itself.
 */
package app.intro;

import android.os.Handler;

public final class IntroStartRunnable implements Runnable
{
    public final IntroController controller;

    public IntroStartRunnable(IntroController controller) {
        this.controller = controller;
    }

    @Override
    public final void run()
    {
        Handler handler = new Handler();

        Runnable runnable = new Runnable() {
            @Override
            public void run()
            {
                controller.checkAppStatus();
            }
        };

        handler.postDelayed(runnable, 0);
    }
}
