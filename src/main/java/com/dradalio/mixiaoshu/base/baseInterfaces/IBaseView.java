package com.dradalio.mixiaoshu.base.baseInterfaces;

/**
 * What every screen offers its presenter and CommonSubscriber.
 */
public interface IBaseView {
    void toast(String msg);
}
