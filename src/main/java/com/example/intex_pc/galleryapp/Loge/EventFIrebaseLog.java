package com.example.intex_pc.galleryapp.Loge;

import android.content.Context;

/**
 * The app's name for the ads module's event logger; both record events the same way.
 */
public class EventFIrebaseLog extends sollebex.nikunj.nikads.view.Loge.EventFIrebaseLog {

    public EventFIrebaseLog(Context context) {
        super(context);
    }
}
