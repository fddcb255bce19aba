/*
 * Binds BaseEntity's type parameter to rContractListMain, adding no members.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

public class ContractOriginal extends BaseEntity<rContractListMain> {
}
