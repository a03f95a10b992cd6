package com.valronia.middleware.valid.action;

import com.google.common.base.Splitter$1;

public abstract class SingleCall$SingletonHolder
{
    /**
     * Created once, when this holder class is first loaded.
     */
    public static final Splitter$1 mInstance = new Splitter$1(21);
}
