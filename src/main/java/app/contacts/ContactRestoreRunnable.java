/*
 * Wraps restoreContactNumbers as a Runnable, calling it with the manager and context given at
 * construction, so the restore can be handed to a thread.
 */
package app.contacts;

import android.content.Context;

public final class ContactRestoreRunnable implements Runnable{

    public final ContactRestoreManager manager;
    public final Context context;

    public ContactRestoreRunnable(ContactRestoreManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        ContactRestoreManager.restoreContactNumbers(this.manager, this.context);
    }
}
