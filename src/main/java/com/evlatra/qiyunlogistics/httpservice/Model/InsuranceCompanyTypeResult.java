/*
 * Reply listing insurer short-name and full-name pairs, plus error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class InsuranceCompanyTypeResult {

    public List<InsuranceCompanyTypeModel> InsuranceCompanyTypeList;
    public  ErrorModel error;

}
