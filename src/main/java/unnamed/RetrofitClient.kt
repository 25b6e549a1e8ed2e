/*
 * Creates the ApiService once, thread-safely through lazy, on first access, then reuses it.
 */
package unnamed

import com.cssq.base.config.ProjectConfig
import com.cssq.base.net.RetrofitFactory

object RetrofitClient {
    val service: ApiService by lazy {
        RetrofitFactory.instance.create(ProjectConfig.config.apiBaseUrl(), ApiService::class.java)
    }
}
