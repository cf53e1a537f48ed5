/*
 * Reply with one version record, a list of versions and error.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class GetVersionResult {
    public VersionModel Version;
    public List<VersionModel>  VersionList;
    public ErrorModel error;
}
