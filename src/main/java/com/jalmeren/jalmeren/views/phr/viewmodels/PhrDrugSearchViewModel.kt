package com.jalmeren.jalmeren.views.phr.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.jalmeren.jalmeren.views.phr.repo.PhrRepo

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * Phr Drug Search View Model
 * @property phrRepo Phr Repo, Phr Repository when perform all operation regarding PHR.
 */
@HiltViewModel
class PhrDrugSearchViewModel @Inject constructor(
    private val phrRepo: PhrRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Both values are read once at construction and are null when their key is absent from the
     * saved state.
     */
    val drugSearchResponse = savedStateHandle.get<String>("kDrugSearchResponse")
    val drugSearchDetailItemPos = savedStateHandle.get<Int>("kPosition")
}
