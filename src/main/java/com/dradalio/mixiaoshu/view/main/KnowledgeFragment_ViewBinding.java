/*
 * Binds the four views that KnowledgeFragment marks with @BindView. It looks up each id in source
 * and assigns the view to the fragment's field, and unbind clears those fields. No click listener
 * is attached here; the fragment sets the search button's listener itself.
 */
package com.dradalio.mixiaoshu.view.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.mixiaoshu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KnowledgeFragment_ViewBinding implements Unbinder {
    private KnowledgeFragment target;

    public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
        this.target = target;

        target.dataRecy = Utils.findRequiredViewAsType(source, R.id.dataRecy, "field 'dataRecy'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.keywordEt = Utils.findRequiredViewAsType(source, R.id.keywordEt, "field 'keywordEt'", EditText.class);
        target.searchIv = Utils.findRequiredViewAsType(source, R.id.searchIv, "field 'searchIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        KnowledgeFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataRecy = null;
        target.refresh = null;
        target.keywordEt = null;
        target.searchIv = null;
    }
}
