/*
 * Result holding separate insured and proposer lists, both of ProposerModel entries.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class ProposerAndInsuresdListResult {
    public ErrorModel error;
    public List<ProposerModel> insuredList;
    public List<ProposerModel> proposerList;
}
