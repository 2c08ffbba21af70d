/*
 * Upload reply model whose domain and url are filled from the response.
 */
package dev.sunshine.common.http.result;

/**
 * 上传结果
 */
public class UploadResult {
  private String domain;

  private String url;

  public String getDomain() {
    return domain;
  }

  public String getUrl() {
    return url;
  }
}
