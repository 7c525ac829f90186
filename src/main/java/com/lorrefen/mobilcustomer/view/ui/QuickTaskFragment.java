/*
 * Declares an empty fragment that adds nothing to the base Fragment class.
 */
package com.lorrefen.mobilcustomer.view.ui;

import androidx.fragment.app.Fragment;

public class QuickTaskFragment extends Fragment {}
