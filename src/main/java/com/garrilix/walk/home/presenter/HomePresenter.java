/*
 * Declares the home page's load entry point; task-row clicks arrive through the inherited
 * TaskClickListener.
 */
package com.garrilix.walk.home.presenter;

import unnamed.TaskClickListener;

/**
 * What the home page's view asks of its presenter: load the page (1 pull-to-refresh, 2 first load or
 * reload), and handle a task row's click.
 */
public interface HomePresenter extends TaskClickListener {
    void loadHomeData(int type);
}
