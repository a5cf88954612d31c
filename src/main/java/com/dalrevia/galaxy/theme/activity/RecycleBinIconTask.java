/*
 * Has the main activity update its recycle bin icon, then hides the fragment's soft keyboard. The
 * fragment's activity must be a MainActivity, or the cast throws ClassCastException.
 */
package com.dalrevia.galaxy.theme.activity;

class RecycleBinIconTask implements Runnable {
    final CreateFolderClickListener owner;

    RecycleBinIconTask( CreateFolderClickListener owner ) {
        this.owner = owner;
    }


    @Override
    public void run() {
        ( (MainActivity) this.owner.fragment.getActivity() ).changeRecycleBinIcon();
        this.owner.fragment.hideSoftKeyboard();
    }
}
