/*
 * Base for activity result contracts: subclasses build the launch Intent and parse the returned
 * code and Intent back, while getSynchronousResult only checks the context and returns null.
 */
package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultContract {

   public abstract Intent createIntent(ComponentActivity context, Object input);

   public SynchronousResult getSynchronousResult(ComponentActivity ctx, Object input) {
      Intrinsics.checkNotNullParameter(ctx, "context");
      return null;
   }

   public abstract Object parseResult(int resultCode, Intent intent);
}
