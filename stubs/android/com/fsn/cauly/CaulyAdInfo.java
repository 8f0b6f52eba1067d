// Stand-in for Cauly SDK (not served): ad request settings.
package com.fsn.cauly;

public class CaulyAdInfo {
    CaulyAdInfo() {}
}
