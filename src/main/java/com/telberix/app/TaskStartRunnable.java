/*
 * Maps the list view's listType to a request type and starts a ListRequest for the given page,
 * with the list view as its listener.
 */
package com.telberix.app;

class TaskStartRunnable implements Runnable {
    final AppListView owner;
    final int page;

    TaskStartRunnable(AppListView listView, int page) {
        this.owner = listView;
        this.page = page;
    }

    public void run() {
        int requestType;
        // listType 0 maps to 2, 5 to 8, 7 to 14, and any other value to 3.
        if(this.owner.listType == 0) {
            requestType = 2;
        } else if(this.owner.listType == 5) {
            requestType = 8;
        }else if(this.owner.listType == 7) {
            requestType = 14;
        }else{
        	requestType = 3;
        }

        ListRequest request = new ListRequest(this.owner.context, requestType, this.page, false);
        request.setListener(this.owner);
        request.start();
    }
}
