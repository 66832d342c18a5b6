/*
 * Numbers that name data-binding variables, which DataBinderMapperImpl maps back to their names.
 */
package de.renlerix.myring;

public class BR {
    public static final int _all = 0;
    public static final int diaryObject = 1;
    public static final int headerItem = 2;
    public static final int viewModel = 3;
}
