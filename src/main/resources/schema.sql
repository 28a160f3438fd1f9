-- Banco de dados do site de perguntas e respostas: tabelas e dados iniciais.
create database mac5855;
create user if not exists 'mac5855'@'localhost' identified by 'mac5855';
grant all privileges on mac5855.* to 'mac5855'@'localhost';
use mac5855;

create table categorias (id int primary key auto_increment, nome varchar(100) not null);
create table usuarios (email varchar(100) primary key, nome varchar(100), senha varchar(100),
	tipo varchar(20), ultimo_login datetime(3) not null);
-- usuario_id guarda o e-mail do autor.
create table perguntas (id int primary key auto_increment, titulo varchar(255) not null, data date,
	usuario_id varchar(100), categoria_id int, voto_positivo int not null default 0,
	voto_negativo int not null default 0);
create table respostas (id int primary key auto_increment, titulo varchar(255) not null, data date,
	usuario_id varchar(100), pergunta_id int, voto_positivo int not null default 0,
	voto_negativo int not null default 0);
create table favoritos (pergunta_id int, usuario_id varchar(100));
create table denuncias (id int primary key auto_increment, pergunta_id int, resposta_id int);

insert into categorias (id, nome) values (22, 'Ciencia e Tecnologia'), (23, 'Esportes'),
	(24, 'Sociedade e Cultura');
insert into usuarios values ('admin@mac5855.app', 'Administrador', 'admin', 'admin', '2000-01-01');
insert into perguntas (titulo, data, usuario_id, categoria_id)
	values ('Como funciona o voto?', '2026-01-01', 'admin@mac5855.app', 24);
insert into denuncias (pergunta_id) values (1);
