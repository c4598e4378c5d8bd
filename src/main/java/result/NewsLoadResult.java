package result;

import java.util.List;

import news.NewsItem;

/**
 * The answer of the news request: ret, code and the news entries.
 */
public class NewsLoadResult {
    private String ret;
    private String code;
    private List<NewsItem> data;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<NewsItem> getData() {
        return data;
    }

    public void setData(List<NewsItem> data) {
        this.data = data;
    }
}
