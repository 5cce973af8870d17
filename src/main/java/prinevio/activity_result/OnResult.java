/*
 * Package-private Serializable callback that receives an activity's result code and Intent and
 * returns nothing.
 */
package prinevio.activity_result;

import android.content.Intent;

import java.io.Serializable;

interface OnResult extends Serializable {
    void response(int resultCode, Intent data);
}
