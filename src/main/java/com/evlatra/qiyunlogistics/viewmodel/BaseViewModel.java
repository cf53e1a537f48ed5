package com.evlatra.qiyunlogistics.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.k;

import com.evlatra.qiyunlogistics.http.ApiRepository;

/**
 * Each view model builds its own ApiRepository in the constructor, so every subclass gets a
 * separate instance.
 */
public class BaseViewModel extends ViewModel {
    protected ApiRepository repository;
    protected k<String> messageData = new k<>();

    public BaseViewModel() {
        repository = new ApiRepository();
    }
}
