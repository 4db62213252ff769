/*
 * Single method that turns an ApiRequest into a Play services Task.
 */
package auth.request;

import com.google.android.gms.tasks.Task;

public interface TaskProvider {
    Task buildTask(ApiRequest request);
}
