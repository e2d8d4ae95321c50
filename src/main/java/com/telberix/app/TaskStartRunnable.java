package com.telberix.app;

class TaskStartRunnable implements Runnable {
    final AppListView parent;
    final int mode;

    TaskStartRunnable(AppListView listView, int mode) {
        this.parent = listView;
        this.mode = mode;
    }

    /**
     * The list type picks the request type; types other than 0, 5 and 7 use 3.
     */
    public void run() {
        int requestType;
        if(this.parent.listType == 0) {
            requestType = 2;
        } else if(this.parent.listType == 5) {
            requestType = 8;
        }else if(this.parent.listType == 7) {
            requestType = 14;
        }else{
        	requestType = 3;
        }

        ListRequest request = new ListRequest(this.parent.context, requestType, this.mode, false);
        request.setListener(this.parent);
        request.start();
    }
}
