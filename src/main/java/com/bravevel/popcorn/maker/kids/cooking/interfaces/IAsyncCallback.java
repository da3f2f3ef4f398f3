package com.bravevel.popcorn.maker.kids.cooking.interfaces;

/**
 * Work handed to AsyncTaskLoader: workToDo runs in the background, onComplete after it.
 */
public interface IAsyncCallback {

	public void workToDo();

	public void onComplete();
}
