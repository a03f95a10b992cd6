package com.valronia.middleware.adapter;

import android.database.Cursor;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.cursoradapter.widget.CursorFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContainableCandidateAdapter extends AbstractCandidateAdapter implements Filterable {
    public final Function0<Cursor> finder;
    public final CursorFilter candidateFilter;

    public ContainableCandidateAdapter(Function0<Cursor> finder, Function1<? super String, Unit> tyOnChoose, Function1<? super String, Unit> tyOnClick) {
        // The click callback is passed before the choose callback, the reverse of this
        // constructor's order.
        super(0, tyOnClick, tyOnChoose);
        this.finder = finder;
        // The filter calls back into this adapter, and getFilter always returns this same
        // instance.
        this.candidateFilter = new CursorFilter(this);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return candidateFilter;
    }
}
