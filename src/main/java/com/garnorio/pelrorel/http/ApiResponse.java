/*
 * Copies the fields of one response JSON object into public fields, turning missing keys into
 * defaults instead of failing.
 */
package com.garnorio.pelrorel.http;

import com.garnorio.pelrorel.util.StringUtils;

import org.json.JSONObject;

public class ApiResponse {

    // 版本号
    public String version;

    // 接口名
    public String apiCode;

    // 结果是否接口成功
    public boolean success;

    // 响应状态码
    public int code;

    // 用户消息提示
    public String msg;

    // 总条数
    public int count;

    // 返回的具体数据
    public String results;

    // 下一页的页号
    public int next;

    // 上一页的页号
    public int previous;

    // 总页数
    public int totalPages;

    // 当前页码
    public int curPage;

    // 分页：每页的条数
    public int pageSize;

    public ApiResponse(JSONObject jsonObject) {
        version = StringUtils.nullToEmpty(jsonObject.optString("version"));
        apiCode = StringUtils.nullToEmpty(jsonObject.optString("apiCode"));
        // The flag comes from the key isSuccess; a missing key yields false.
        success = jsonObject.optBoolean("isSuccess");
        // A missing code becomes -1, so it cannot be mistaken for the success code 0 that
        // BaseProtocol checks by default.
        code = jsonObject.optInt("code", -1);
        msg = StringUtils.nullToEmpty(jsonObject.optString("msg"));
        // Missing counts and page numbers default to 0.
        count = jsonObject.optInt("count");
        // A nested object or array is kept here as JSON text and parsed later by the protocol's
        // parseData.
        results = StringUtils.nullToEmpty(jsonObject.optString("results"));
        next = jsonObject.optInt("next");
        previous = jsonObject.optInt("previous");
        totalPages = jsonObject.optInt("totalPages");
        curPage = jsonObject.optInt("curPage");
        pageSize = jsonObject.optInt("pageSize");
    }
}
