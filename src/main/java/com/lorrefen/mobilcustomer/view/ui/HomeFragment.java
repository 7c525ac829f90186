/*
 * Fragment that declares ApiResponseListener and adds no members.
 */
package com.lorrefen.mobilcustomer.view.ui;

import androidx.fragment.app.Fragment;

import unnamed.ApiResponseListener;

public class HomeFragment extends Fragment implements ApiResponseListener {
}
