/*
 * Describes one HTTP request: URL, method code, host, headers, params, and flags for encryption,
 * forced login and host-to-IP. The private constructor means entities come only from the nested
 * Builder. Its setters return the builder for chaining, and create hands the collected values to a
 * new entity.
 */
package com.telnevel.alarmclock.net.entity

class HttpRequestEntity private constructor() {

    /**
     * 请求链接
     */
    var url: String? = null

    /**
     * 请求途径
     */
    var method = 0

    /**
     * 是否强制登录
     */
    var isForceLogin = false

    /**
     * Header键值对
     */
    var headers: HashMap<String, Any>? = null

    /**
     * 请求链接地址 host
     */
    var host: String? = null

    /**
     * 是否将host转为ip
     */
    var isChangedHostToIp = false

    /**
     * 传输参数是否加密
     */
    var isEncrypt = false

    /**
     * 请求参数
     */
    var params: Map<String, Any>? = null

    class Builder {
        private var url: String? = null
        private var isEncrypt = false
        private val headers: HashMap<String, Any>
        private val params: MutableMap<String, Any>
        private var method: Int = 0
        private var host: String? = null
        private var isChangedHostToIp = false
        private var isForceLogin = false

        /**
         * Both maps start empty, so create never yields null params or headers, even though the
         * entity fields are nullable.
         */
        init {
            params = hashMapOf()
            headers = hashMapOf<String, Any>()
        }

        fun setForceLogin(forceLogin: Boolean): Builder {
            isForceLogin = forceLogin
            return this
        }

        fun setChangedHostToIp(changedHostToIp: Boolean): Builder {
            isChangedHostToIp = changedHostToIp
            return this
        }

        fun setHost(host: String?): Builder {
            this.host = host
            return this
        }

        fun setEncrypt(encrypt: Boolean): Builder {
            isEncrypt = encrypt
            return this
        }

        /**
         * Merges into existing params, and null is ignored; duplicate keys take the new value,
         * e.g. existing a=1 plus {a:2} gives a=2.
         */
        fun setParams(params: Map<String, Any>?): Builder {
            if (params != null) {
                this.params.putAll(params)
            }
            return this
        }

        /**
         * Takes only String values here, though the map accepts Any through setParams.
         */
        fun addParams(key: String, value: String): Builder {
            params[key] = value
            return this
        }

        /**
         * Uses the same merge rule as setParams: null is ignored and later keys overwrite earlier
         * ones.
         */
        fun setHeaders(headers: Map<String, Any>?): Builder {
            if (headers != null) {
                this.headers.putAll(headers)
            }
            return this
        }

        fun addHeader(key: String, value: Any): Builder {
            headers[key] = value
            return this
        }

        fun setUrl(url: String?): Builder {
            this.url = url
            return this
        }

        fun setMethod(method: Int): Builder {
            this.method = method
            return this
        }

        fun create(): HttpRequestEntity {
            val requestEntity = HttpRequestEntity()
            requestEntity.isEncrypt = isEncrypt
            // The entity receives the builder's own maps, not copies, so calling setParams,
            // addParams, setHeaders or addHeader after create also changes this entity.
            requestEntity.params = params
            requestEntity.url = url
            requestEntity.headers = headers
            requestEntity.method = method
            requestEntity.host = host
            requestEntity.isChangedHostToIp = isChangedHostToIp
            requestEntity.isForceLogin = isForceLogin
            return requestEntity
        }
    }
}
