package com.velnevio.mydefaultpname.base;

import coil.request.n_2;
import dr.e_2;

/**
 * A screen whose dependencies the application graph injects (g_2.k(this) at the start of
 * onCreate): the dispatching injector for the fragments it hosts, the image loader and the event
 * bus.
 */
public abstract class BaseInjectableActivity extends BaseActivity {

    public n_2 injectorMap;
    public e_2 eventBus;
}
