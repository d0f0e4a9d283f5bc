/*
 * Holds no state; extending ViewModel only lets a ViewModelProvider supply it.
 */
package com.peldelin.todolist.task.ui.withdraw.viewmodel;

import androidx.lifecycle.ViewModel;

public class WithdrawListViewModel extends ViewModel {
}
