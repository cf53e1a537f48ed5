/*
 * Base ViewModel that gives each subclass its own ApiRepository, created in the constructor, and a
 * MutableLiveData for string messages.
 */
package com.evlatra.qiyunlogistics.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.evlatra.qiyunlogistics.http.ApiRepository;

public class BaseViewModel extends ViewModel {
    protected ApiRepository repository;
    protected MutableLiveData<String> messageData = new MutableLiveData<>();

    public BaseViewModel() {
        repository = new ApiRepository();
    }
}
