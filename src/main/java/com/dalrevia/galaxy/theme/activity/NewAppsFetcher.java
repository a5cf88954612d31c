/*
 * Runnable that, when run, asks the file explorer fragment to fetch the "AppNewApps" response.
 */
package com.dalrevia.galaxy.theme.activity;

class NewAppsFetcher implements Runnable{
    final FileExplorerFragment fragment ;
    NewAppsFetcher(FileExplorerFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public void run() {
        fragment.fetchResponse("AppNewApps");
    }
}
