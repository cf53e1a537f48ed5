/*
 * Reply listing enum types with their items, plus any error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class GetEnumsListNetResult {
        public List<EnumTypeModel> EnumTypeList;
        public ErrorModel error;
}
