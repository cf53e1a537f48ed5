/*
 * List of PolicyItemModel entries, each starting as selected, plus an ErrorModel.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostCreateOrderPolicyResult {
    public ErrorModel error;

    public List<PolicyItemModel> policyItemList;
}
