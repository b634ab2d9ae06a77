/*
 * A holder for String top-level rows whose onBindData leaves the item view untouched.
 */
package app.viewholder;

import expandable.TopHolder;

import android.view.View;

public class TextViewHolder extends TopHolder<String> {
    public TextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData() {

    }
}
