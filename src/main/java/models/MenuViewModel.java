package models;

import androidx.lifecycle.ViewModel;

/** The menu's ViewModel, scoped to the menu fragment. */
public class MenuViewModel extends ViewModel {
}
