/*
 * Eager singleton that builds table views for a bank: each of its three getters wraps the given
 * Bank in a fresh BankModel inside a new BankTable, so two calls never share a model.
 */
package org.elritor.ui.librarian;

import org.elritor.data.bank.Bank;
import org.elritor.ui.librarian.table.BankModel;
import org.elritor.ui.librarian.table.BankTable;

public class BankTableFactory {

	private static BankTableFactory _instance = new BankTableFactory();

	private BankTableFactory() {
	}

	public static BankTableFactory getInstance() {
		return _instance;
	}

	public BankTable getBankTable(Bank bank) {

		return new BankTable(new BankModel(bank));
	}
	public BankTable getSingleBankTable(String bankname, Bank bank) {

		return new BankTable(new BankModel(bank));
	}

	public BankTable getMultiBankTable(String bankname, Bank bank) {
		return new BankTable(new BankModel(bank));
	}

}
